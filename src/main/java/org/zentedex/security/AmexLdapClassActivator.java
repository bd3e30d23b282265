/*
 * Registers a new AmexCachedLdapAuthorizationMap as an OSGi service, under that class's name, when
 * the bundle starts, and unregisters it when the bundle stops.
 */
package org.zentedex.security;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmexLdapClassActivator implements BundleActivator{
    Logger LOG =  LoggerFactory.getLogger(AmexLdapClassActivator.class);
    private ServiceRegistration registration = null;
    public void start(BundleContext context) throws Exception{
        LOG.error("In Start:");
        // Passing null registers the service without extra properties.
        registration = context.registerService(AmexCachedLdapAuthorizationMap.class.getName(),new AmexCachedLdapAuthorizationMap(),null);
    }

    public void stop(BundleContext context) throws Exception{
        // Assumes start succeeded, since registration is null until then.
        registration.unregister();
    }
}
