package config

/**
 * Settings of the app's local SQLite database (greenDAO): the file the downloaded-package store opens.
 */
class DbConfig private constructor() {

    fun databaseName(): String = "solar_db"

    companion object {
        @JvmStatic
        val instance: DbConfig by lazy { DbConfig() }
    }
}
