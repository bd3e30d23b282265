/*
 * Answers a password lookup for any user name with one fixed string.
 */
package org.zentedex.security;

public class PassWordRetreiverImpl implements PassWordRetriver 
{
	@Override
	public String getPassword(String userName) 
	{
		return getPasswordFromService(userName);
	}

	private String getPasswordFromService(String userName)
	{
		return "secret";
	}
}
