/*
 * Binds a list of product feature models to RecyclerView rows that pair a feature name with its
 * text. The feature with id 1 is shown as a styled prompt to open a technical sheet. A tap on any
 * row sends the external listener three values: the holder, the feature id as a string, and the
 * feature's text as the pdf value, both read at the holder's current position. Styling is set on
 * every bind in both branches, so recycled rows don't carry over another row's look.
 */
package sata.com.co.catalogosata.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.util.List;

import sata.com.co.catalogosata.models.ProductosCaractModel;

public class ProductosCaractAdapter extends RecyclerView.Adapter<ProductosCaractAdapter.ViewHolder> {
    /**
     * Kept as passed in; a null list shows no rows.
     */
    private final List<ProductosCaractModel.ProductosCaract> valores;
    private ProductosCaractAdapter.OnItemClickListener escuchaClicksExterna;

    public interface OnItemClickListener {
        void onClick(ProductosCaractAdapter.ViewHolder item, String id, String pdf);
    }

    public ProductosCaractAdapter(List<ProductosCaractModel.ProductosCaract> items, ProductosCaractAdapter.OnItemClickListener escuchaClicksExterna) {
        valores = items;
        this.escuchaClicksExterna = escuchaClicksExterna;
    }

    @Override
    public ProductosCaractAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_productos_caract, parent, false);
        return new ProductosCaractAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductosCaractAdapter.ViewHolder holder, final int position) {

        holder.item = valores.get(position);
        holder.viewcaract_texto.setText(valores.get(position).getProdCaractNombre());
        // Id 1 is shown as a bold green prompt instead of its text. Its text is still what the
        // listener receives as the pdf argument. Other rows get back the plain style and the
        // default colour, which the name view keeps, as a recycled row may be styled.
        if (valores.get(position).getProdCaractId()==1){
            holder.viewcaract_descripcion.setText("Click para Visualizar ficha técnica ");
            holder.viewcaract_descripcion.setTypeface(null, Typeface.BOLD);
            holder.viewcaract_descripcion.setTextColor(Color.parseColor("#00523c"));
        } else {
            holder.viewcaract_descripcion.setText(valores.get(position).getProdCaractTexto());
            holder.viewcaract_descripcion.setTypeface(null, Typeface.NORMAL);
            // Copying the name view's colour list restores the default text colour without naming
            // a fixed colour value.
            holder.viewcaract_descripcion.setTextColor(holder.viewcaract_texto.getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (valores != null && valores.size() > 0) ? valores.size() : 0;
    }

    private String obtenerIdCaracteristica(int posicion) {
        // The int id reaches the listener as a decimal string, e.g. 1 becomes "1", which lets the
        // listener recognise the technical-sheet row. A holder without a position yields null.
        return (posicion != RecyclerView.NO_POSITION) ? Integer.toString(valores.get(posicion).getProdCaractId()) : null;
    }

    private String obtenerPdf(int posicion) {
        // Returns the raw model text for every row, whatever the row displays. A holder without a
        // position yields null.
        return (posicion != RecyclerView.NO_POSITION) ? valores.get(posicion).getProdCaractTexto() : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProductosCaractModel.ProductosCaract item;
        public final TextView viewcaract_texto;
        public final TextView viewcaract_descripcion;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            viewcaract_texto = view.findViewById(R.id.txt_caract_texto);
            viewcaract_descripcion = view.findViewById(R.id.txt_caract_descripcion);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read once for the id and once for the pdf value. A holder without a
            // position sends null for both.
            ProductosCaractAdapter.this.escuchaClicksExterna.onClick(this, ProductosCaractAdapter.this.obtenerIdCaracteristica(getAdapterPosition()), ProductosCaractAdapter.this.obtenerPdf(getAdapterPosition()));
        }
    }
}
