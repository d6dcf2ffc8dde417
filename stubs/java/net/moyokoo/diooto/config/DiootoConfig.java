// Stand-in for Diooto's API (net.moyokoo.diooto): a full-screen image viewer over a list of URLs.
package net.moyokoo.diooto.config;

/** What the viewer shows. */
public class DiootoConfig {
    public static final int PHOTO = 1;
}
