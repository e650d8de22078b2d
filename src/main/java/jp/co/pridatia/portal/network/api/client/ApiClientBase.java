/*
 * Empty abstract base that ApiClient extends; it declares no members.
 */
package jp.co.pridatia.portal.network.api.client;

public abstract class ApiClientBase {
}
