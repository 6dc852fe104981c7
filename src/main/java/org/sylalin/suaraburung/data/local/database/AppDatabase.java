/*
 * Holds the database's name and schema version as shared constants.
 */
package org.sylalin.suaraburung.data.local.database;

/**
 *
 * Database Configuration
 *
 */

public class AppDatabase {

    public static final String NAME = "MP3Player";

    public static final int VERSION = 1;
    
}
