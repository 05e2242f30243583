/*
 * Type for optional extra ad data that AdConfig carries.
 */
package app.config.model;

public interface AdExtra {
}
