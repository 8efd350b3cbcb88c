// Skeleton stand-in for a Kakao SDK / HTTP-call internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package http;

public class HttpCall {
}
