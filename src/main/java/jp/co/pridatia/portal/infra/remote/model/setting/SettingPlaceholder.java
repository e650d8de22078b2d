/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.pridatia.portal.infra.remote.model.setting;

public class SettingPlaceholder {
}
