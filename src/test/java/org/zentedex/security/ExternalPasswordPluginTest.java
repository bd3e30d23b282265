/*
 * Starts a broker with no persistence and no JMX whose only plugin is ExternalPasswordPlugin, then
 * checks that the plugin's broker sits in the chain and that a VM connection succeeds for alice
 * with her right password and fails with a wrong one.
 */
package org.zentedex.security;

import static org.junit.jupiter.api.Assertions.*;

import javax.jms.Connection;
import javax.jms.JMSSecurityException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.Test;

public class ExternalPasswordPluginTest {

	@Test
	public void brokerAcceptsOnlyTheRightPassword() throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setPlugins(new BrokerPlugin[]{new ExternalPasswordPlugin()});
		broker.start();
		try {
			assertNotNull(broker.getBroker().getAdaptor(ExternalPasswordBroker.class));
			ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(broker.getVmConnectorURI());
			Connection connection = factory.createConnection("alice", "alicePassword");
			connection.start();
			connection.close();
			// A rejected password must surface as JMSSecurityException from createConnection or
			// start.
			assertThrows(JMSSecurityException.class, () -> factory.createConnection("alice", "wrong").start());
		} finally {
			broker.stop();
		}
	}
}
