/*
 * Empty abstract class with no members, state or behaviour at all.
 */
package org.sufficientlysecure.htmltextview;

public abstract class c_2 {}
