/*
 * Empty abstract class with no members, state or behaviour at all.
 */
package org.sufficientlysecure.htmltextview;

public abstract class b {}
