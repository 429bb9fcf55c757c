package sata.com.co.catalogosata.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import carlos.com.co.catalogosata.R;

import java.util.List;

import sata.com.co.catalogosata.models.ProductosModel;

/**
 * Adapter for the product list. Each row shows the product's name and code; a click reports the
 * row's ProdId.
 */
public class ProductosAdapter extends RecyclerView.Adapter<ProductosAdapter.ViewHolder> {
    private final List<ProductosModel.Producto> valores;
    private ProductosAdapter.OnItemClickListener escuchaClicksExterna;

    public interface OnItemClickListener {
        void onClick(ProductosAdapter.ViewHolder item, String id);
    }

    public ProductosAdapter(List<ProductosModel.Producto> items, ProductosAdapter.OnItemClickListener escuchaClicksExterna) {
        valores = items;
        this.escuchaClicksExterna = escuchaClicksExterna;
    }

    @Override
    public ProductosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_productos, parent, false);
        return new ProductosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductosAdapter.ViewHolder holder, final int position) {
        holder.item = valores.get(position);
        holder.viewProdNombre.setText(valores.get(position).getProdNombre());
        holder.viewProdCodigo.setText(valores.get(position).getProdCodigo());
    }

    @Override
    public int getItemCount() {
        return (valores != null && valores.size() > 0) ? valores.size() : 0;
    }

    private String obtenerIdArticulo(int posicion) {
        return (posicion != RecyclerView.NO_POSITION) ? valores.get(posicion).getProdId() : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProductosModel.Producto item;
        public final TextView viewProdNombre;
        public final TextView viewProdCodigo;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            viewProdNombre = view.findViewById(R.id.ProdNombre);
            viewProdCodigo = view.findViewById(R.id.ProdCodigo);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ProductosAdapter.this.escuchaClicksExterna.onClick(this, ProductosAdapter.this.obtenerIdArticulo(getAdapterPosition()));
        }
    }
}
