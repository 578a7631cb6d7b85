// Stand-in for the support library's android.support.v4.app.Fragment (Glide 3 refers to it).
package android.support.v4.app;

/** Empty: the app never uses support fragments; Glide 3 only needs the type to exist. */
public class Fragment {
}
