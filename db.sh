#!/bin/sh
# Installs and starts Debian's MariaDB and creates the database and user modmenu (as root).
set -e
if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
i=0
until mysqladmin ping >/dev/null 2>&1; do i=$((i+1)); [ $i -lt 60 ] || exit 1; sleep 1; done
mysql -e "CREATE DATABASE IF NOT EXISTS modmenu; CREATE USER IF NOT EXISTS 'modmenu'@'127.0.0.1' IDENTIFIED BY 'modmenu'; CREATE USER IF NOT EXISTS 'modmenu'@'localhost' IDENTIFIED BY 'modmenu'; GRANT ALL ON modmenu.* TO 'modmenu'@'127.0.0.1', 'modmenu'@'localhost'"
