#!/bin/bash
# Stand-in for the organisation's directory: starts ApacheDS on ldap://localhost:10389 (admin
# uid=admin,ou=system, password secret) in a fresh instance under target/, loads
# stubs/directory.ldif into it, and keeps running until stopped.
set -e
cd "$(dirname "$0")/.."
dir=target/directory
for artifact in org.apache.directory.server:apacheds-service:2.0.0.AM27 com.unboundid:unboundid-ldapsdk:7.0.6; do
	mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy -Dartifact=$artifact -DoutputDirectory=$dir
done
rm -rf $dir/instance
java -jar $dir/apacheds-service-2.0.0.AM27.jar $dir/instance &
trap "kill $!" EXIT
until (exec 3<>/dev/tcp/localhost/10389) 2>/dev/null; do sleep 1; done
java -cp $dir/unboundid-ldapsdk-7.0.6.jar com.unboundid.ldap.sdk.unboundidds.tools.LDAPModify --hostname localhost \
	--port 10389 --bindDN uid=admin,ou=system --bindPassword secret --defaultAdd --ldifFile stubs/directory.ldif
wait
