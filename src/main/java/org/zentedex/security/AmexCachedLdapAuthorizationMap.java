/*
 * Sets up the cached LDAP authorization map to search one group subtree of a local directory for
 * queue, topic and temporary destination permissions.
 */
package org.zentedex.security;

import org.apache.activemq.security.SimpleCachedLDAPAuthorizationMap;

/**
 * The cached LDAP authorization map, pointed at the directory that LdapProcess reads.
 */
public class AmexCachedLdapAuthorizationMap extends SimpleCachedLDAPAuthorizationMap{

	private static final String SEARCH_BASE="ou=SecurityGroups,ou=e1ads,ou=exampleorg,ou=com1,ou=system";

	public AmexCachedLdapAuthorizationMap() {
		setConnectionURL("ldap://localhost:10389");
		// The password is fetched for the username the map holds at construction, so setting a
		// username later leaves the password unchanged.
		setConnectionPassword(new PassWordRetreiverImpl().getPassword(getConnectionUsername()));
		setQueueSearchBase(SEARCH_BASE);
		setTopicSearchBase(SEARCH_BASE);
		setTempSearchBase(SEARCH_BASE);
	}
}
