/*
 * Checks, inside an embedded Felix framework, that the activator registers the cached LDAP
 * authorization map as a service under its class name on start and withdraws it on stop.
 */
package org.zentedex.security;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.apache.felix.framework.Felix;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;

public class AmexLdapClassActivatorTest {

	@Test
	public void registersTheMapUntilStopped() throws Exception {
		// Storage sits under target and is wiped on first init, so a bundle cache left by an
		// earlier run cannot leak in.
		Felix framework = new Felix(Map.of("org.osgi.framework.storage", "target/felix-cache",
				"org.osgi.framework.storage.clean", "onFirstInit"));
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			AmexLdapClassActivator activator = new AmexLdapClassActivator();
			activator.start(context);
			String name = AmexCachedLdapAuthorizationMap.class.getName();
			assertTrue(context.getService(context.getServiceReference(name)) instanceof AmexCachedLdapAuthorizationMap);
			activator.stop(context);
			assertNull(context.getServiceReference(name));
		} finally {
			framework.stop();
		}
	}
}
