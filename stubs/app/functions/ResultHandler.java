// Stand-in for a kotlin (T, Throwable?) -> R function (the Kakao user-info callback), called under this renamed name.
package app.functions;

public interface ResultHandler {
    Object handleUserResult(Object user, Object throwable);
}
