/*
 * Runs one filtered aggregate query over movies.csv through AnalysisLogic.process and checks each
 * result column by position, both its Java type and its value.
 */
package jalteno.com;

import static org.junit.Assert.assertEquals;

import org.apache.spark.sql.Row;
import org.junit.Test;

public class AnalysisLogicTest {
	@Test
	public void columnsLandUnderTheirNamesWithTheirTypes() throws Exception {
		Row row = new AnalysisLogic().process("movies.csv", "SELECT sum(gross), sum(budget + movieId), max(title), max(summary), min(genre)"
				+ " FROM movie WHERE releaseDate > '2000-01-01' AND rating > 7.5").first();
		assertEquals(11500L, row.getLong(0));
		// Adding the int movieId to the long budget widens to long, so the sum is read with
		// getLong too.
		assertEquals(7007L, row.getLong(1));
		assertEquals("Gamma", row.getString(2));
		assertEquals("Loss, hope and home", row.getString(3));
		assertEquals("Action", row.getString(4));
	}
}
