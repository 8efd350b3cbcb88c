// Stand-in for the Play Core ReviewInfo, which the code calls under this renamed name.
package app.reviewinfo;

public abstract class ReviewInfo {
}
