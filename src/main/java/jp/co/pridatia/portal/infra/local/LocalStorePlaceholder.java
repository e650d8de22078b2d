/*
 * Declares an empty public class with no members.
 */
package jp.co.pridatia.portal.infra.local;

public class LocalStorePlaceholder {
}
