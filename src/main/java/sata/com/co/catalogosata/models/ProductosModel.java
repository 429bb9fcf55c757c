/*
 * Holds the loaded products in two static collections: REFERENCIAS, which ProductosListFragment
 * hands to its ProductosAdapter and clears on a swipe refresh, and MAPA_ITEMS, where
 * ProductosDetalleFragment looks a product up by the id it receives.
 * ProductosListFragment.vllyProductos fills both through setMAPA_ITEMS with the ProductoList from
 * its loader. Producto holds one product's values.
 */
package sata.com.co.catalogosata.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductosModel {
    public static final List<Producto> REFERENCIAS = new ArrayList<Producto>();
    /**
     * MAPA_ITEMS es un mapa de acceso rápido a los productos por el ID
     */
    public static final Map<String, Producto> MAPA_ITEMS = new HashMap<String, Producto>();

    /**
     * Appends to both collections and never clears them; ProductosListFragment clears only
     * REFERENCIAS before reloading, so MAPA_ITEMS keeps entries from earlier loads, and a repeated
     * ProdId replaces the older map entry while the list keeps both. A null array throws
     * NullPointerException.
     */
    public void setMAPA_ITEMS(ProductoList productoListModel) {

        for (Producto item : productoListModel.getList()) {
            MAPA_ITEMS.put(item.getProdId(), item);
            REFERENCIAS.add(item);
        }

    }


    public static class ProductoList {

        private Producto[] list;

        public ProductoList(Producto[] list) {
            this.list = list;
        }

        public Producto[] getList() {
            return list;
        }

        public void setList(Producto[] list) {
            this.list = list;
        }

    }


    public static class Producto {
        private String ProdId;
        private String ProdNombre;
        private String ProdCodigo;
        private String ProdImagen;
        private String CatId;

        /**
         * pc_prodgrafica becomes ProdImagen, the value the detail fragment appends to its image
         * URL.
         */
        public Producto(String pc_prodid, String pc_prodnombre, String pc_prodcodigo, String pc_prodgrafica, String pc_catid) {
            ProdId = pc_prodid;
            ProdNombre = pc_prodnombre;
            ProdCodigo = pc_prodcodigo;
            ProdImagen = pc_prodgrafica;
            CatId = pc_catid;
        }

        public String getProdId() {
            return ProdId;
        }

        public void setProdId(String prodId) {
            ProdId = prodId;
        }

        public String getProdNombre() {
            return ProdNombre;
        }

        public void setProdNombre(String prodNombre) {
            ProdNombre = prodNombre;
        }

        public String getProdCodigo() {
            return ProdCodigo;
        }

        public void setProdCodigo(String prodCodigo) {
            ProdCodigo = prodCodigo;
        }

        public String getProdImagen() {
            return ProdImagen;
        }

        public void setProdImagen(String prodImagen) {
            ProdImagen = prodImagen;
        }

        public String getCatId() {
            return CatId;
        }

        public void setCatId(String catId) {
            CatId = catId;
        }

        /**
         * Prints every field in quotes; a null field shows as the text null between them, e.g.
         * ProdNombre='null'.
         */
        @Override
        public String toString() {
            return "Producto{" +
                    "ProdId='" + ProdId + '\'' +
                    ", ProdNombre='" + ProdNombre + '\'' +
                    ", ProdCodigo='" + ProdCodigo + '\'' +
                    ", ProdImagen='" + ProdImagen + '\'' +
                    ", CatId='" + CatId + '\'' +
                    '}';
        }
    }
}
