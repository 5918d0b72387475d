-- Stand-in for the login server's own account_data table: only its id key.
CREATE DATABASE IF NOT EXISTS light_ls;
CREATE TABLE IF NOT EXISTS light_ls.account_data (
	id INT NOT NULL PRIMARY KEY
);
