/*
 * Stores a search phrase with its time in the RecentSearch table, one row per phrase.
 */
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "RecentSearch")
public class RecentSearch extends Model {
	
	/**
	 * Queries must use the column name Phrase, and saving an existing phrase replaces that row.
	 */
	@Column(name = "Phrase", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	public String name;
	
	@Column(name = "time")
	public long time;
    
    public RecentSearch() {
    	
    }

}
