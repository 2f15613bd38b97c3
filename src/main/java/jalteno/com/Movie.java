/*
 * Holds one movie record as mutable bean properties, each private field read and written only
 * through its own getter and setter pair, with no validation or derived values.
 */
package jalteno.com;

import java.io.Serializable;
import java.sql.Date;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or changing fields breaks reading older serialized instances.
 */
public class Movie implements Serializable {
	private int movieId;
	private String title;
	private long budget;
	private long gross;
	/**
	 * java.sql.Date carries a calendar day with no time of day.
	 */
	private Date releaseDate;
	private String genre;
	private float rating;
	private String summary;

	public int getMovieId() {
		return movieId;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getBudget() {
		return budget;
	}

	public void setBudget(long budget) {
		this.budget = budget;
	}

	public long getGross() {
		return gross;
	}

	public void setGross(long gross) {
		this.gross = gross;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
