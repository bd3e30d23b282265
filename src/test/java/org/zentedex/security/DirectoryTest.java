/*
 * Runs an embedded ApacheDS directory on port 10389, where the authorization map connects, loaded
 * from directory.ldif, and checks two readers of it: the member printout of LdapProcess and the
 * per-queue ACLs of the map.
 */
package org.zentedex.security;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;

import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.jaas.GroupPrincipal;
import org.apache.directory.server.annotations.CreateLdapServer;
import org.apache.directory.server.annotations.CreateTransport;
import org.apache.directory.server.core.annotations.ApplyLdifFiles;
import org.apache.directory.server.core.annotations.ApplyLdifs;
import org.apache.directory.server.core.annotations.CreateDS;
import org.apache.directory.server.core.integ.AbstractLdapTestUnit;
import org.apache.directory.server.core.integ.ApacheDSTestExtension;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(ApacheDSTestExtension.class)
@CreateDS(name = "directory")
@CreateLdapServer(transports = @CreateTransport(protocol = "LDAP", port = 10389))
@ApplyLdifFiles("directory.ldif")
public class DirectoryTest extends AbstractLdapTestUnit {

	private static final String GROUP = "GG-ADS-E1-ecp-AMQ-QUEUE-";

	/**
	 * The extra entry places an account named bob inside the ORDERS group subtree, so the final
	 * assertion can check that the printout covers only real members.
	 */
	@Test
	@ApplyLdifs({"dn: uid=bob,ou=ORDERS,ou=SecurityGroups,ou=e1ads,ou=exampleorg,ou=com1,ou=system",
			"objectClass: account", "uid: bob"})
	public void ldapProcessPrintsTheGroupsMembers() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for an autoflushing buffer so everything LdapProcess prints
		// can be searched afterwards.
		System.setOut(new PrintStream(printed, true));
		try {
			LdapProcess.main(new String[0]);
		} finally {
			// Restored in finally so later tests print normally even if main throws.
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("Member String is : uid=alice,ou=Users,ou=e1ads,ou=exampleorg,ou=com1,ou=system\n"), text);
		assertTrue(text.contains("\nalice\n"), text);
		assertTrue(text.contains("member=member: uid=alice"), text);
		// a namesake of member uid=bob is not the member
		assertFalse(text.contains("ou=ORDERS"), text);
	}

	@Test
	public void mapGivesTheQueuesGroups() throws Exception {
		AmexCachedLdapAuthorizationMap map = new AmexCachedLdapAuthorizationMap();
		try {
			ActiveMQQueue orders = new ActiveMQQueue("ORDERS");
			// The ORDERS group yields one read principal and one write principal, and admin rights
			// come back as the write group.
			assertEquals(Set.of(new GroupPrincipal(GROUP + "READ")), map.getReadACLs(orders));
			assertEquals(Set.of(new GroupPrincipal(GROUP + "WRITE")), map.getWriteACLs(orders));
			assertEquals(Set.of(new GroupPrincipal(GROUP + "WRITE")), map.getAdminACLs(orders));
			// A queue with no group entry gets an empty set rather than null.
			assertTrue(map.getReadACLs(new ActiveMQQueue("MISSING")).isEmpty());
		} finally {
			map.destroy();
		}
	}
}
