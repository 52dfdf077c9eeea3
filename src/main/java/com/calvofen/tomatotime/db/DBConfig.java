/*
 * The file names of the plain and encrypted databases, plus the schema version, which is not
 * final.
 */
package com.calvofen.tomatotime.db;

/**
 * @Description: 数据库相关配置文件
 */
public class DBConfig {

    public static final String DB_NAME = "tomato_time.db";

    public static final String DB_NAME_ENCRYPTED = "tomato_time_encrypted.db";

    public static int DB_VERSION = 1;

}
