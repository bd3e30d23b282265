/*
 * Binds to an LDAP directory with the static connection settings, then searches the subtree under
 * the queue search base for groups whose cn starts with a fixed prefix. For each value of each
 * group's member attribute, it prints the member DN, runs an object-scope search on that DN and
 * prints the first value of its objectClass, cn and uid attributes. Any exception stops the whole
 * run and is printed.
 */
package org.zentedex.security;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.event.EventDirContext;

public class LdapProcess {
	/**
	 * Copied into the JNDI environment in main; "simple" authentication binds with the principal
	 * DN and credentials given here.
	 */
	private static String initialContextFactory="com.sun.jndi.ldap.LdapCtxFactory",
			connectionURL="ldap://localhost:10389",connectionUsername= "uid=admin,ou=system",
			connectionPassword="secret",connectionProtocol="s",
			authentication="simple";
	
	private static int queuePrefixLength=4,topicPrefixLength=4,tempPrefixLength=4;
	
	private static String queueSearchBase="ou=SecurityGroups,ou=e1ads,ou=exampleorg,ou=com1,ou=system";
	
	/**
	 * Takes the queue base's value at class initialisation, so reassigning queueSearchBase later
	 * does not change it.
	 */
	private static String topicSearchBase=queueSearchBase;
	
	private static String tempSearchBase=queueSearchBase;
	
	/**
	 * main reads the member attribute to list each group's members.
	 */
	private static String permissionGroupMemberAttribute="member",
	adminPermissionGroupSearchFilter="(cn=Admin)",
	readPermissionGroupSearchFilter="(cn=Read)",
	writePermissionGroupSearchFilter="(cn=Write)";
	
	private static boolean legacyGroupMapping=true;
	
	private static String groupObjectClass="groupOfNames",
	userObjectClass="person",
	groupNameAttribute="cn",
	userNameAttribute="uid";
	
	
	private static int refreshInterval = -1;
    private static boolean refreshDisabled = false;

    protected static String groupClass = "org.apache.activemq.jaas.GroupPrincipal";
    
    private long lastUpdated;
    /**
     * The Java literal is a backslash followed by a dollar sign.
     */
    private static String ANY_DESCENDANT = "\\$";
    protected DirContext context;
    private EventDirContext eventContext;
	public static void main(String[] args) {
		try{
			Hashtable<String,String> env = new Hashtable<String,String>();
            env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
            env.put(Context.SECURITY_PRINCIPAL, connectionUsername);
            env.put(Context.SECURITY_CREDENTIALS, connectionPassword);
            env.put(Context.SECURITY_PROTOCOL, connectionProtocol);
            env.put(Context.PROVIDER_URL, connectionURL);
            env.put(Context.SECURITY_AUTHENTICATION, authentication);
            // The bind happens here, so bad credentials or an unreachable URL throw before any
            // search.
            DirContext currentContext=new InitialDirContext(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // The trailing asterisk makes this a prefix match on cn.
            NamingEnumeration<SearchResult> search=currentContext.search(queueSearchBase, "cn=GG-ADS-E1-ecp-AMQ-QUEUE-*",constraints);
            
            while(search.hasMore()){
            	final SearchResult next = search.next();
            	// A matching group with no member attribute gives null here, and getAll then
            	// throws, ending the run.
            	Attribute attribute = next.getAttributes().get(permissionGroupMemberAttribute);
            	NamingEnumeration<?> all = attribute.getAll();
            	NamingEnumeration<SearchResult> search2;
            	while(all.hasMore()){
            		// Each member value is a full DN.
            		String memberDn=(String)all.next();
            		System.out.println("Member String is : "+memberDn);
            		// look up the member entry itself by its DN and first RDN
            		search2 = currentContext.search(memberDn, memberDn.split(",")[0],
            				new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, null, false, false));
            		
            		while (search2.hasMore()){
            			SearchResult res=search2.next();
            			System.out.println("Search : "+res);
            		}
            		// Only attributes present on the entry come back; requested ones it lacks are
            		// left out.
            		Attributes attributes=currentContext.getAttributes(memberDn, new String[]{
            				"objectClass",groupNameAttribute,userNameAttribute});
            		NamingEnumeration<? extends Attribute> all2 = attributes.getAll();
            		while(all2.hasMore()){
            			Attribute next2 = all2.next();
            			// get() returns only the first value, so a multi-valued objectClass prints
            			// one class.
            			System.out.println(next2.get().toString());
            		}
            	}
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
