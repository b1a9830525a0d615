/*
 * Binder interface for fetching an install referrer as a Bundle, split in the usual AIDL way.
 * Stub.asInterface turns an IBinder into a caller-side object: it returns a same-process
 * implementation directly or wraps a remote binder in Proxy. Proxy sends a request Parcel headed
 * by the interface descriptor and returns the Bundle obtained from the reply. Stub answers
 * transaction code 1 by calling the abstract getInstallReferrer and writing its result back. Both
 * sides use the same descriptor string, which must stay identical to the one the remote service
 * uses.
 */
package app.referrer;

import com.google.android.a.b;
import com.google.android.a.c;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends b implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a Proxy around nothing.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was registered under this
            // descriptor in the same process; otherwise a Proxy is built.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (queryLocalInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        // Incoming binder call; transaction 1 is getInstallReferrer.
        @Override // com.google.android.a.b
        protected final boolean a(int code, Parcel data, Parcel reply) throws RemoteException {
            if (code == 1) {
                Bundle install = getInstallReferrer(c.a(data, Bundle.CREATOR));
                // The no-exception header goes before the payload, because the caller reads it
                // first to detect a remote failure.
                reply.writeNoException();
                c.c(reply, install);
                return true;
            }
            // Any other code returns false, reporting the transaction as unhandled.
            return false;
        }

        @Override
        public abstract Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

        public static final class Proxy extends com.google.android.a.a implements InstallReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                // The receiving side checks this token against its own descriptor.
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                c.b(data, bundle);
                Parcel reply = b(data);
                Bundle result = c.a(reply, Bundle.CREATOR);
                // The result is read out before recycling, since a recycled Parcel must not be
                // read again.
                reply.recycle();
                return result;
            }
        }
    }
}
