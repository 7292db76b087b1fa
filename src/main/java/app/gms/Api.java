/*
 * Describes an API by pairing a display name with the ClientBuilder that creates its Client.
 * ClientKey ties the builder's client type to the constructor's type parameter, and ApiOptions
 * supplies the options passed to the builder, with NO_OPTIONS as a shared empty value. Client is
 * the interface every built client implements.
 */
package app.gms;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class Api<O extends Api.ApiOptions> {

    public final String name;
    /**
     * Kept with a wildcard client type, so callers get back only the Client interface from it.
     */
    public final ClientBuilder<?, O> builder;

    /**
     * clientKey only fixes the type parameter C; it is not stored.
     */
    public <C extends Client> Api(final String name, final ClientBuilder<C, O> builder,
                                  final ClientKey<C> clientKey) {
        this.name = name;
        this.builder = builder;
    }

    public static class AnyClientKey<C> {

    }

    /**
     * Carries no state; it only marks which Client type an API produces.
     */
    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {

    }

    public static abstract class ClientBuilderBase<T, O> {

    }

    /**
     * Subclasses must override buildClient, since the inherited one only throws.
     */
    public static abstract class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {

        @Deprecated
        public Client buildClientDeprecated(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, ApiOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            // The deprecated callback types extend the internal ones, so they pass straight
            // through to buildClient.
            return buildClient(context, looper, settings, options, callbacks, failedListener);
        }

        public Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, ApiOptions options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
            // Thrown whenever a subclass has not overridden this method.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

    }

    public interface ApiOptions {

        /**
         * Options for APIs that need a signed-in account or an Account to act for.
         */
        interface SignInOptions extends ApiOptions {

            GoogleSignInAccount getGoogleSignInAccount();

        }

        interface AccountOptions extends ApiOptions {

            Account getAccount();

        }

        final class NoOptions implements ApiOptions {

            public NoOptions() {

            }

            /**
             * The argument is ignored; this constructor builds the shared NO_OPTIONS instance.
             */
            public NoOptions(int ignored) {

            }
        }

        ApiOptions.NoOptions NO_OPTIONS = new ApiOptions.NoOptions(0);
    }

    /**
     * Operations a built client offers for connecting, disconnecting, signing out and reaching its
     * remote service.
     */
    public interface Client {

        boolean a();

        Set<Scope> getScopesForConnectionlessNonSignIn();

        void disconnect(String message);

        boolean d();

        int getMinApkVersion();

        void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks);

        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        boolean h();

        com.google.android.gms.common.Feature[] i();

        String j();

        String k();

        boolean l();

        void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor accessor, Set<Scope> scopes);
    }
}
