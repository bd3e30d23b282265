package org.zentedex.security;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.security.JaasAuthenticationPlugin;

/**
 * Installs ExternalPasswordBroker in a broker, with the JAAS entry named by configuration.
 */
public class ExternalPasswordPlugin extends JaasAuthenticationPlugin{

	@Override
	public Broker installPlugin(Broker broker) {
		initialiseJaas();
		return new ExternalPasswordBroker(broker, configuration);
	}
}
