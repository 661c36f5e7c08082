/* Marker for arouter-compiler, which looks this support-library type up while it generates the routes. */
package android.support.v4.app;

public class Fragment {
}
