/*
 * Stand-in for the store's in-app review info (the store's review service is not rebuilt here):
 * the token that lets one review flow be launched.
 */
package y1;

public class b_2 {
}
