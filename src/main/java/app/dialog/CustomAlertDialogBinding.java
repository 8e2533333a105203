/*
 * Holds five untyped slots that get reused for unrelated jobs, depending on which constructor or
 * factory filled them: an alert dialog view binding, a sign-in call sent through a binder, and
 * builders for auth requests, stack frames and symbol frames. Each method casts the slots to the
 * types it expects, so callers must fill them with matching objects first; a mismatched slot
 * throws ClassCastException. The two frame builders validate their required slots before
 * constructing anything.
 */
package app.dialog;

import android.accounts.Account;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.AuthRequest;
import api.RemoteProvider;

import androidx.collection.ArraySet;

import com.elsadex.weldevikWideEvo.R;

import config.Defaults;

import ipc.ParcelUtil;

import remote.Transactable;

import report.FrameKind;
import report.StackFrame;
import report.SymbolFrame;

import session.Session;

import signin.ClientBinder;
import signin.ClientRequest;
import signin.RequestOptions;
import signin.SignInRequest;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Objects;

public final class CustomAlertDialogBinding implements Transactable {
    /**
     * Set once by every constructor; inflate uses 16, and only kind 3 and kind 10 change the slots
     * during construction.
     */
    public final int kind;
    public Object label;
    public Object root;
    public Object content;
    public Object detail;
    public Object extra;

    public CustomAlertDialogBinding(int kind) {
        this.kind = kind;
        // Kind 3 seeds extra with Defaults.DEFAULT. Kind 10 nulls every slot, which matches their
        // default values. Any other kind leaves all slots null.
        if (kind != 3) {
            if (kind != 10) {
                return;
            }
            label = null;
            root = null;
            content = null;
            detail = null;
            extra = null;
            return;
        }
        extra = Defaults.DEFAULT;
    }

    /**
     * The second argument is ignored, so only kind is stored.
     */
    public CustomAlertDialogBinding(int kind, int other) {
        this.kind = kind;
    }

    public CustomAlertDialogBinding(ViewGroup root, View content, View detail, View extra, View label, int kind) {
        this.kind = kind;
        this.root = root;
        this.content = content;
        this.detail = detail;
        this.extra = extra;
        this.label = label;
    }

    /**
     * Looks up the four required children in a fixed order. id always holds the one being
     * searched, so the exception names the first missing view; for example, a missing heading
     * reports tv_heading even if tv_message is also absent.
     */
    public static CustomAlertDialogBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.custom_alert_dialog, null, false);
        int id = R.id.btn_negative;
        Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_negative);
        if (negativeButton != null) {
            id = R.id.btn_positive;
            Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_positive);
            if (positiveButton != null) {
                id = R.id.tv_heading;
                TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_heading);
                if (heading != null) {
                    id = R.id.tv_message;
                    TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message);
                    if (message != null) {
                        // Slot mapping for the dialog: root is the layout, content the negative
                        // button, detail the positive button, extra the heading and label the
                        // message.
                        return new CustomAlertDialogBinding((ConstraintLayout) rootView, negativeButton, positiveButton, heading, message, 16);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void transact(RemoteProvider loader, Object o) {
        // Expects root, content and extra to have been filled for a sign-in call. The loader must
        // be a ClientRequest and o a TaskCompletionSource, otherwise a ClassCastException is thrown.
        Session session = (Session) this.root;
        AtomicReference atomicRef = (AtomicReference) this.content;
        // detail and label are only null-checked here; a null value throws NullPointerException
        // before any parcel is obtained.
        Objects.requireNonNull(detail);
        RequestOptions options = (RequestOptions) this.extra;
        Objects.requireNonNull(label);
        ClientRequest client = (ClientRequest) loader;
        TaskCompletionSource callback = (TaskCompletionSource) o;
        SignInRequest request = new SignInRequest(session, atomicRef, callback);
        ClientBinder binder = (ClientBinder) client.getBinder();
        // Request, optional options (presence flag first) and a null slot, then sent as call code 2
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(binder.descriptor);
        ParcelUtil.write(parcel, request);
        if (options == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
        }
        ParcelUtil.write(parcel, null);
        binder.send(parcel, 2);
    }

    /**
     * No null checks: a null slot passes through unchanged, while a slot holding the wrong type
     * throws ClassCastException.
     */
    public final AuthRequest buildRequest() {
        return new AuthRequest((Account) root, (ArraySet) content, (String) label, (String) detail, (Defaults) extra);
    }

    public final StackFrame buildStackFrame() {
        // Builds a space-separated list of missing names in a fixed order; with label and extra
        // both null the message ends in " type overflowCount". root and detail are optional and
        // may be null.
        String missing;
        if ((String) label == null) {
            missing = " type";
        } else {
            missing = "";
        }
        if ((List) content == null) {
            missing = missing.concat(" frames");
        }
        if ((Integer) extra == null) {
            missing = missing + " overflowCount";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new StackFrame((String) label, (String) root, (List) content, (FrameKind) detail, (Integer) extra);
    }

    public final SymbolFrame buildSymbolFrame() {
        // Requires root (pc), label (symbol), content (offset) and extra (importance); detail may
        // stay null. If all four are absent, the message lists " pc symbol offset importance".
        String missing;
        if ((Long) this.root == null) {
            missing = " pc";
        } else {
            missing = "";
        }
        if ((String) label == null) {
            missing = missing.concat(" symbol");
        }
        if ((Long) content == null) {
            missing = missing + " offset";
        }
        if ((Integer) extra == null) {
            missing = missing + " importance";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Note the argument order: content goes in after detail, even though it was checked before
        // it.
        return new SymbolFrame((Long) this.root, (String) label, (String) detail, (Long) content, (Integer) extra);
    }

    public final ConstraintLayout getRootLayout() {
        // Every branch returns the same cast, so any kind works, but root must be a
        // ConstraintLayout.
        switch (kind) {
            case 16:
                return (ConstraintLayout) root;
            case 19:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }
}
