// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package net;

public class ResultStatus {
    public Object isSuccess() {
        return null;
    }
}
