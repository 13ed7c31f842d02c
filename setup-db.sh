#!/bin/bash
# Creates the role dict_user (with the password both programs connect with) and its database dict
# on the local PostgreSQL; safe to run twice. Run as root, with the server started.
set -e
cd /tmp
su postgres -c "psql -q -v ON_ERROR_STOP=1 -v pw=PASSWORD_PLACEHOLDER" <<'SQL'
SELECT format('CREATE ROLE dict_user LOGIN PASSWORD %L', :'pw')
  WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'dict_user') \gexec
SELECT 'CREATE DATABASE dict OWNER dict_user'
  WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = 'dict') \gexec
SQL
