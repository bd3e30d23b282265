/*
 * Authenticates broker connections through JAAS; the constructor just hands the next broker and
 * configuration name upward.
 */
package org.zentedex.security;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.security.JaasAuthenticationBroker;

public class ExternalPasswordBroker extends JaasAuthenticationBroker{

	public ExternalPasswordBroker(Broker next, String jaasConfiguration) {
		super(next, jaasConfiguration);
	}
	
	
	
	
}
