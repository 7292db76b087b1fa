/*
 * Serializable base whose toString renders the first generic interface of the subclass without the
 * kotlin.jvm.functions. prefix, so kotlin.jvm.functions.Function1<...> prints as Function1<...>.
 */
package support;

import java.io.Serializable;

public abstract class LambdaBase<R> implements Serializable {
    @Override
    public final String toString() {
        String value = getClass().getGenericInterfaces()[0].toString();
        String prefix = "kotlin.jvm.functions.";
        if (value.startsWith(prefix)) {
            value = value.substring(prefix.length());
        }

        Preconditions.checkNotNullWithMessage(value, "renderLambdaToString(this)");
        return value;
    }
}
