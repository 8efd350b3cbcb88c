// Skeleton stand-in for okhttp's TaskRunner (renamed) as app.crypto.CryptoManager (its kind 2, an okhttp
// connection builder, merged) takes it: a type only; the app's jobs never run that role.
package concurrent;

public class TaskRunner {
}
