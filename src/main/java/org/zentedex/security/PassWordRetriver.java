/*
 * Looks up a password for a given user name.
 */
package org.zentedex.security;

public interface PassWordRetriver 
{
	public String getPassword(String userName);
}
