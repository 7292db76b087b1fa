package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int end = n1.b_2.n(parcel);
        int code = 0;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    code = n1.b_2.j(parcel, header);
                    break;
                case '\u0002':
                    value = n1.b_2.b(parcel, header);
                    break;
                default:
                    n1.b_2.m(parcel, header);
            }
        }
        n1.b_2.e(parcel, end);
        return new Scope(value, code);
    }

    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }
}
