/*
 * Methodless session type; the listeners here cast it to AdLoader.Session to reach the loader.
 */
package app.ad.callback;

public interface AdSession {
}
