/*
 * Loads a header-less CSV file into Spark, maps each row to a Movie bean, registers the beans as a
 * temporary view named movie and runs the caller's SQL against that view. A query can therefore
 * name the table movie and use the bean's property names as columns.
 */
package jalteno.com;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SparkSession;

public final class AnalysisLogic {
	Dataset<Row> process(String filePath, String query) throws Exception {
		// Creating Spark Session
		SparkSession spark = SparkSession.builder().appName("JalteNo Spark SQL Project").getOrCreate();
		// Mapping CSV rows into Movie objects
		JavaRDD<Movie> movieRDD = spark.read().csv(filePath).javaRDD().map(row -> {
			Movie movie = new Movie();
			// Each row must hold eight columns in this order; a missing or unparsable value throws
			// inside the Spark job, and the date must be yyyy-MM-dd, such as 2010-07-16.
			movie.setMovieId(Integer.parseInt(row.getString(0)));
			movie.setTitle(row.getString(1));
			movie.setBudget(Long.parseLong(row.getString(2)));
			movie.setGross(Long.parseLong(row.getString(3)));
			movie.setReleaseDate(new Date(new SimpleDateFormat("yyyy-MM-dd").parse(row.getString(4)).getTime()));
			movie.setGenre(row.getString(5));
			movie.setRating(Float.parseFloat(row.getString(6)));
			movie.setSummary(row.getString(7));

			return movie;
		});
		// Creating a Dataset<Row>
		Dataset<Row> movieDF = spark.createDataFrame(movieRDD, Movie.class);
		// Registering Dataset<Row> as temp View with name as movie
		movieDF.createOrReplaceTempView("movie");
		
		return spark.sql(query);
	}
}
