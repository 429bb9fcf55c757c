/*
 * Binds a list of country models to RecyclerView rows with the country's name and a flag image
 * that Glide loads from a fixed base address. It also keeps one row visibly selected. Binding
 * marks rows whose model is flagged as selected, and each click clears the previously marked row
 * before toggling or re-marking the clicked one. The external listener receives the country id of
 * the clicked position before these marks change. The marks live on the row views only, and the
 * model's selected flag is never changed here.
 */
package sata.com.co.catalogosata.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import com.bumptech.glide.Glide;

import java.util.List;

import sata.com.co.catalogosata.models.PaisModel;

public class PaisAdapter extends RecyclerView.Adapter<PaisAdapter.ViewHolder> {
    private final List<PaisModel.Paises> valores;
    private PaisAdapter.OnItemClickListener escuchaClicksExterna;
    /**
     * Holds the row view marked most recently, either by a click or by a bind of a selected model.
     * onClick uses it to clear the old mark.
     */
    private View lastItem;
    /**
     * Goes up or down with each setSelected call below, but for the unmarking of a row on bind.
     * Nothing in this class reads it.
     */
    private int selected_count = 0;

    public interface OnItemClickListener {
        void onClick(PaisAdapter.ViewHolder item, String id);
    }

    public PaisAdapter(List<PaisModel.Paises> items, PaisAdapter.OnItemClickListener escuchaClicksExterna) {
        valores = items;
        this.escuchaClicksExterna = escuchaClicksExterna;
    }

    @Override
    public PaisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_pais, parent, false);
        return new PaisAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PaisAdapter.ViewHolder holder, final int position) {

        holder.item = valores.get(position);
        holder.viewPaisDesc.setText(valores.get(position).getPaisDesc());
        // thumbnail(0.1f) first shows a copy of the flag at a tenth of its size, while the full
        // image loads.
        Glide.with(holder.itemView.getContext())
                .load("http://catalogo.example/Catalogo/Banderas/" + holder.item.getPaisImagen()).thumbnail(0.1f)
                .fitCenter()
                .into(holder.viewimg_flag);

        // A model flagged as selected marks its row and becomes lastItem, so a later click on
        // another row clears it. Any other row is unmarked, as a recycled row may still be.
        if (valores.get(position).isSelected()){
            holder.itemView.setSelected(true);
            selected_count++;
            lastItem = holder.itemView;
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (valores != null && valores.size() > 0) ? valores.size() : 0;
    }

    private String obtenerIdPais(Context context, int posicion) {
        // The context argument is not read; a holder without a position yields null.
        return (posicion != RecyclerView.NO_POSITION) ? valores.get(posicion).getPaisId() : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PaisModel.Paises item;
        public final TextView viewPaisDesc;
        public final ImageView viewimg_flag;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            viewPaisDesc = view.findViewById(R.id.txt_paisdesc);
            viewimg_flag = view.findViewById(R.id.img_flag);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener runs before any mark changes, so during the callback the rows still
            // show their earlier state.
            PaisAdapter.this.escuchaClicksExterna.onClick(this, PaisAdapter.this.obtenerIdPais(v.getContext(),getAdapterPosition()));
            // Trace: with nothing marked, a tap on A marks A. A tap on B then clears A and marks
            // B. A second tap on B clears B here, and the lastItem == v branch marks it again, so
            // a repeated tap keeps the row marked.
            if (lastItem != null && lastItem.isSelected()) {
                selected_count--;
                lastItem.setSelected(false);
            }
            if ( lastItem == v) {
                selected_count++;
                v.setSelected(true);
            } else {
                // This branch is reached only when the clicked row is not lastItem, so toggling
                // its own mark applies to a row marked by some bind that lastItem no longer points
                // to.
                if (v.isSelected()){
                    selected_count--;
                    v.setSelected(false);
                } else {
                    selected_count++;
                    v.setSelected(true);
                }
            }
            // The clicked row becomes the one the next click clears, whether or not it ended up
            // marked.
            lastItem = v;
        }


    }


}
