/*
 * Declares an empty public class with no members.
 */
package jp.co.pridatia.portal.common;

public class PortalPlaceholder {
}
