/*
 * Binds a list of category models to the rows of a RecyclerView. Each row shows the category's
 * description and an image that Glide loads from a fixed base address joined with the model's
 * image name. The adapter keeps the list and one external listener passed at construction. Each
 * row's holder forwards its own clicks to that listener, together with the id of the category at
 * the holder's current position.
 */
package sata.com.co.catalogosata.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import com.bumptech.glide.Glide;

import java.util.List;

import sata.com.co.catalogosata.models.CategoriasModel;

public class CategoriasAdapter extends RecyclerView.Adapter<CategoriasAdapter.ViewHolder> {
    /**
     * The list is kept as passed in, not copied, so changes to it show only after the adapter is
     * notified. A null list shows no rows.
     */
    private final List<CategoriasModel.Categorias> valores;
    private CategoriasAdapter.OnItemClickListener escuchaClicksExterna;

    public interface OnItemClickListener {
        void onClick(CategoriasAdapter.ViewHolder item, String id);
    }

    public CategoriasAdapter(List<CategoriasModel.Categorias> items, CategoriasAdapter.OnItemClickListener escuchaClicksExterna) {
        valores = items;
        this.escuchaClicksExterna = escuchaClicksExterna;
    }

    @Override
    public CategoriasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_categorias, parent, false);
        return new CategoriasAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoriasAdapter.ViewHolder holder, final int position) {

        // Keeping the model on the holder lets the external listener read the bound item from the
        // holder it receives.
        holder.item = valores.get(position);
        holder.viewCatDesc.setText(valores.get(position).getCatDesc());

        // The request targets this row's ImageView, so a recycled row gets the image of the item
        // now bound to it.
        Glide.with(holder.itemView.getContext())
                .load("http://catalogo.example/Catalogo/Categorias/" + holder.item.getCatImagen())
                .centerCrop()
                .into(holder.viewCatImagen);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; a list of 5 gives 5.
        return (valores != null && valores.size() > 0) ? valores.size() : 0;
    }

    private String obtenerIdCategoria(int posicion) {
        // While the holder has no position in the adapter, for instance after its item was
        // removed, the listener gets null instead of an id.
        return (posicion != RecyclerView.NO_POSITION) ? valores.get(posicion).getCatId() : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CategoriasModel.Categorias item;
        public final TextView viewCatDesc;
        public final ImageView viewCatImagen;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            viewCatDesc = view.findViewById(R.id.CatDesc);
            viewCatImagen = view.findViewById(R.id.CatImagen);
            // The holder is the click listener for the whole row view, so a tap anywhere on the
            // row reaches onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CategoriasAdapter.this.escuchaClicksExterna.onClick(this,CategoriasAdapter.this.obtenerIdCategoria(getAdapterPosition()));
        }

    }
}
