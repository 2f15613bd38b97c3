/*
 * Command-line entry point that fetches an SQL query over HTTP, runs it on a CSV file through
 * AnalysisLogic, and sends the result text back to the same host. args[0] is the data file,
 * args[1] the host and args[2] the port. Any exception, including missing arguments, skips the
 * remaining steps and ends in the outer handler.
 */
package jalteno.com;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MovieAnalysis {
	private static final Logger logger = LoggerFactory.getLogger(MovieAnalysis.class);
	public static final void main(String[] args) {
		try {
			
			AnalysisLogic analysisLogic = new AnalysisLogic();
			//Process query fetched from web
			StringBuffer requestQuery = new StringBuffer();
			String queryUrl = "http://"+args[1]+":"+args[2]+"/getQuery";
            URL reqUrl = new URL(queryUrl);
            HttpURLConnection reqConn = (HttpURLConnection) reqUrl.openConnection();
            reqConn.setRequestMethod("GET");
            // On a non-200 response the query stays empty, and that empty text is still passed to
            // process below.
            if (reqConn.getResponseCode() == HttpURLConnection.HTTP_OK) { 
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(reqConn.getInputStream()));
                String inputLine;
                 // readLine drops line breaks, so the lines "SELECT *" and "FROM movie" are joined
                 // as "SELECT *FROM movie".
                 while ((inputLine = in.readLine()) != null) {
                    requestQuery.append(inputLine);
                 }
                 in.close();
            }else{
            	logger.info("==============================================================");
			 	logger.info("GET request not worked");
			 	logger.info("==============================================================");
            }
			logger.info("==============================================================");
		 	logger.info("DataFile: "+args[0] +" | Query: "+requestQuery.toString());
		 	logger.info("==============================================================");
			//process query
			Dataset<Row> resultDF = analysisLogic.process(args[0], requestQuery.toString());
			// Only the first 100 rows are printed here, but collectAsList below still brings every
			// row to the driver.
			resultDF.show(100);
			
			StringBuilder col1 = new StringBuilder();
			StringBuilder col2 = new StringBuilder();
			logger.info("==============================================================");
			logger.info("Column Count: " + resultDF.columns().length);
			logger.info("==============================================================");
			String line;
			// A two-column result is sent as two comma lists, one per column. For example, rows
			// (a,1) and (b,2) give "a,b," then a newline, then "1,2,", with the trailing commas
			// kept.
			if(resultDF.columns().length == 2) {
				resultDF.collectAsList().stream().forEach(data -> {
					col1.append(data.get(0).toString()+",");
					col2.append(data.get(1).toString()+",");
					
				});
				line = col1.toString()+"\n"+col2.toString();
			}else {
				// For other results, each row becomes one tab-joined line. For example, row
				// (1,x,5) gives "1\tx\t5\n". col1 is cleared for each row and used only as a
				// scratch buffer.
				resultDF.collectAsList().stream().forEach(data -> {
					col1.delete(0, col1.length());
					col1.append(data.mkString("\t"));
					col2.append(col1.toString()+"\n");
					
				});
				line = col2.toString();
			}
			
			
			logger.info("==============================================================");
		 	logger.info("Result: "+line);
		 	logger.info("==============================================================");
			
			// The result travels URL-encoded in the query string, and the POST carries no body.
			String encodeURL = "http://"+args[1]+":"+args[2]+"/upload?result=" + URLEncoder.encode(line, "UTF-8");
			
				URL resUrl = new URL(encodeURL);
	            HttpURLConnection resConn = (HttpURLConnection) resUrl.openConnection();
	            resConn.setRequestMethod("POST");
	            // The request is sent only when the response code is read, so this call performs
	            // the upload.
	            int responseCode = resConn.getResponseCode();
	         
	            logger.info("==============================================================");
			 	logger.info("Upload Success... : "+responseCode);
			 	logger.info("==============================================================");
			
		} catch (Exception ex) {
			logger.info("==============================================================");
			// The stack trace goes to standard error, while the separator lines go through the
			// logger.
			ex.printStackTrace();
			logger.info("==============================================================");
		}
	}
	
}
