/*
 * Keeps loaded product characteristics in a static list in arrival order and a static map keyed by
 * the characteristic id as text. setMAPA_PRODUCTOS_CARACTS fills both from a ProductosCaractList;
 * each ProductosCaract names its product through ProdId and holds one name and text pair.
 */
package sata.com.co.catalogosata.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductosCaractModel {
    public static final List<ProductosCaract> PRODUCTOS_CARACTS = new ArrayList<ProductosCaract>();
    /**
     * Keyed by ProdCaractId, not ProdId, so finding all characteristics of one product means
     * scanning PRODUCTOS_CARACTS and comparing getProdId.
     */
    public static final Map<String, ProductosCaract> MAPA_PRODUCTOS_CARACTS = new HashMap<String, ProductosCaract>();

    /**
     * Appends without clearing; two entries with the same ProdCaractId both stay in the list while
     * the map keeps the later, so ids 5 and 5 give two list rows and one key "5".
     */
    public void setMAPA_PRODUCTOS_CARACTS(ProductosCaractList productoscaractlistmodel) {

        for (ProductosCaract item : productoscaractlistmodel.getList()) {
            MAPA_PRODUCTOS_CARACTS.put(Integer.toString(item.getProdCaractId()), item);
            PRODUCTOS_CARACTS.add(item);
        }

    }


    public static class ProductosCaract {
        /**
         * Links the characteristic to a product; nothing here checks that such a product is
         * loaded.
         */
        private String ProdId;
        private int ProdCaractId;
        private String ProdCaractNombre;
        private String ProdCaractTexto;


        public ProductosCaract(String pc_prodid, int pc_prodcaractid, String pc_prodcaractnombre, String pc_prodcaracttexto) {
            ProdId = pc_prodid;
            ProdCaractId = pc_prodcaractid;
            ProdCaractNombre = pc_prodcaractnombre;
            ProdCaractTexto = pc_prodcaracttexto;
        }

        public String getProdId() {
            return ProdId;
        }

        public void setProdId(String prodId) {
            ProdId = prodId;
        }

        public int getProdCaractId() {
            return ProdCaractId;
        }

        public void setProdCaractId(int prodCaractId) {
            ProdCaractId = prodCaractId;
        }

        public String getProdCaractNombre() {
            return ProdCaractNombre;
        }

        public void setProdCaractNombre(String prodCaractNombre) {
            ProdCaractNombre = prodCaractNombre;
        }

        public String getProdCaractTexto() {
            return ProdCaractTexto;
        }

        public void setProdCaractTexto(String prodCaractTexto) {
            ProdCaractTexto = prodCaractTexto;
        }
    }

    public static class ProductosCaractList {

        private ProductosCaract[] list;

        public ProductosCaractList(ProductosCaract[] list) {
            this.list = list;
        }

        public ProductosCaract[] getList() {
            return list;
        }

        public void setList(ProductosCaract[] list) {
            this.list = list;
        }

    }
}
