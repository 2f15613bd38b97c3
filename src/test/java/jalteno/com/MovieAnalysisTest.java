/*
 * Starts a stub query server, runs MovieAnalysis.main against it, and compares the text uploaded
 * back for a given query.
 */
package jalteno.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import stubs.QueryServer;

public class MovieAnalysisTest {
	private static String upload(String query) throws Exception {
		// Port 0 binds any free port, which is read back and passed as the third argument.
		QueryServer server = new QueryServer(0, query);
		try {
			MovieAnalysis.main(new String[] { "movies.csv", "localhost", "" + server.server.getAddress().getPort() });
			return server.uploaded;
		} finally {
			// Stopping in finally frees the port even when main throws.
			server.server.stop(0);
		}
	}

	@Test
	public void twoColumnsUploadAsTwoCommaLines() throws Exception {
		// Exactly two columns upload column-wise, one comma line per column, each value followed
		// by a comma.
		assertEquals("Action,Comedy,Drama,\n2500,3000,14000,", upload("SELECT genre, sum(gross) FROM movie GROUP BY genre ORDER BY genre"));
	}

	@Test
	public void allColumnsUploadAsTabSeparatedRows() throws Exception {
		// SELECT * columns follow the property names alphabetically (budget, genre, gross,
		// movieId, ...), not the field order in Movie.
		assertEquals("3000\tDrama\t9000\t3\t7.9\t2010-03-20\tLoss, hope and home\tGamma\n"
				+ "4000\tAction\t2500\t4\t8.8\t2015-11-02\tFast cars\tDelta\n",
				upload("SELECT * FROM movie WHERE movieId > 2 ORDER BY movieId"));
		assertEquals("Alpha\tDrama\t8.5\nBeta\tComedy\t6.0\n", upload("SELECT title, genre, rating FROM movie WHERE movieId < 3 ORDER BY movieId"));
	}

	@Test
	public void noQueryGetsNoUpload() throws Exception {
		// A 404 from getQuery leads to no upload, so uploaded stays null.
		assertNull(upload(null));
	}
}
