// Stand-in for a sign-in SDK's login request (renamed) that the handlers of DispatchTask kinds 8
// and 9 answer.
package app.handlers;

public class PushMessage {
}
