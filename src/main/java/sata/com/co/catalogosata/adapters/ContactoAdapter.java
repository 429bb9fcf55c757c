/*
 * Binds a list of contact models to RecyclerView rows that show name, company, and "country -
 * city". Each row has two image buttons: one opens the dialer with the contact's phone number, and
 * one opens a mail chooser or, when the mail field is an empty string, shows a Snackbar. A tap on
 * the row itself goes to the external listener passed at construction, with the contact id as a
 * string. The button listeners are replaced on every bind, while the row listener is set once when
 * the holder is created.
 */
package sata.com.co.catalogosata.adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.util.List;

import sata.com.co.catalogosata.models.ContactoModel;

public class ContactoAdapter extends RecyclerView.Adapter<ContactoAdapter.ViewHolder> {
    /**
     * Kept as passed in; a null list shows no rows.
     */
    private final List<ContactoModel.Contactos> valores;
    private ContactoAdapter.OnItemClickListener escuchaClicksExterna;

    public interface OnItemClickListener {
        void onClick(ContactoAdapter.ViewHolder item, String id);
    }

    public ContactoAdapter(List<ContactoModel.Contactos> items, ContactoAdapter.OnItemClickListener escuchaClicksExterna) {
        valores = items;
        this.escuchaClicksExterna = escuchaClicksExterna;
    }

    @Override
    public ContactoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_contacto, parent, false);
        return new ContactoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactoAdapter.ViewHolder holder, final int position) {

        holder.item = valores.get(position);
        holder.viewContactoNombre.setText(valores.get(position).getContactoNombre());
        holder.viewContactoEmpresa.setText(valores.get(position).getContactoEmpresa());
        // Both parts are joined as they stand, e.g. "Colombia" and "Cali" give "Colombia - Cali".
        holder.viewContactoPaisCiudad.setText(valores.get(position).getContactoPais()+" - "+ valores.get(position).getContactoCiudad());

        // The button listeners below index the list with the bind-time position, not with the
        // holder's current adapter position.
        holder.viewContactoTelefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = valores.get(position).getContactoTelefono();
                // ACTION_DIAL opens the dialer with the number filled in, but does not place the
                // call. Uri.fromParts encodes the number as the scheme-specific part of a tel URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                view.getContext().startActivity(intent);
            }
        });
        // Only the exact empty string counts as no address, and a null mail value takes the mail
        // branch. Both branches set a listener, so a recycled button never keeps the action of the
        // row it showed before.
        if (!"".equals(valores.get(position).getContactoCorreo())) {
            holder.viewContactoCorreo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String correo = valores.get(position).getContactoCorreo();
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped
                    // in a one-element array.
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{correo});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contacto APP Catalogo");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    // The chooser lets the user pick which app sends the message, with the subject
                    // set and the body empty.
                    view.getContext().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }
            });
        } else {
            holder.viewContactoCorreo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Contacto no tiene Correo", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (valores != null && valores.size() > 0) ? valores.size() : 0;
    }

    private String obtenerIdContacto(int posicion) {
        // The model's int id reaches the listener as its decimal string, e.g. 42 becomes "42". A
        // holder without a position yields null.
        return (posicion != RecyclerView.NO_POSITION) ? Integer.toString(valores.get(posicion).getContactoId()) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ContactoModel.Contactos item;
        public final TextView viewContactoNombre;
        public final TextView viewContactoEmpresa;
        public final TextView viewContactoPaisCiudad;
        public final ImageButton viewContactoTelefono;
        public final ImageButton viewContactoCorreo;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            viewContactoNombre = view.findViewById(R.id.txt_name);
            viewContactoEmpresa = view.findViewById(R.id.txt_company);
            viewContactoPaisCiudad = view.findViewById(R.id.txt_country_city);
            viewContactoTelefono = view.findViewById(R.id.imgbtn_tel);
            viewContactoCorreo = view.findViewById(R.id.imgbtn_mail);
            // Only taps outside the two image buttons reach this listener, since the buttons
            // handle their own clicks through the listeners set in onBindViewHolder.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ContactoAdapter.this.escuchaClicksExterna.onClick(this,ContactoAdapter.this.obtenerIdContacto(getAdapterPosition()));
        }


    }

}
