package app.gms;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Status createFromParcel(Parcel parcel) {
        int end = n1.b_2.n(parcel);
        int statusCode = 0;
        int versionCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        j1.a_2 result = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    statusCode = n1.b_2.j(parcel, header);
                    break;
                case '\u0002':
                    statusMessage = n1.b_2.b(parcel, header);
                    break;
                case '\u0003':
                    pendingIntent = n1.b_2.a(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0004':
                    result = n1.b_2.a(parcel, header, j1.a_2.CREATOR);
                    break;
                case '\u03e8':
                    versionCode = n1.b_2.j(parcel, header);
                    break;
                default:
                    n1.b_2.m(parcel, header);
            }
        }
        n1.b_2.e(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, result);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }

}
