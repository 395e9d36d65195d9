/*
 * Checks document and date rules through static helpers: CPF and CNPJ validation in Globals, and
 * server-date formatting in FormataData, as plain assertions with no shared state.
 */
package br.com.norvolin.unity.Util;

import br.com.norvolin.unity.TesteBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegrasValidacaoTest extends TesteBase {

    @Test
    public void cpfValeSoComOnzeDigitosEDigitosVerificadoresCorretos() {
        // Under the standard CPF rule, the digits 529982247 give check digits 2 and then 5, so
        // only ...25 passes. The ...35 case breaks the first check digit and ...26 breaks the
        // second.
        assertTrue(Globals.cpfValido("52998224725"));
        assertTrue(Globals.cpfValido("39053344705"));
        assertFalse(Globals.cpfValido("52998224735"));
        assertFalse(Globals.cpfValido("52998224726"));
        assertFalse(Globals.cpfValido("5299822472"));
        assertFalse(Globals.cpfValido("529982247250"));
        assertFalse(Globals.cpfValido("529.982.247-25"));
        // With repeated digits, 11111111111 still satisfies the check-digit arithmetic, so these
        // cases show that repeated digits are rejected separately.
        assertFalse(Globals.cpfValido("00000000000"));
        assertFalse(Globals.cpfValido("11111111111"));
    }

    @Test
    public void cnpjValeSoComQuatorzeDigitosEDigitosVerificadoresCorretos() {
        assertTrue(Globals.cnpjValido("11222333000181"));
        assertTrue(Globals.cnpjValido("11444777000161"));
        // Each case alters one check digit; the formatted CNPJ is rejected rather than stripped to
        // digits.
        assertFalse(Globals.cnpjValido("11222333000191"));
        assertFalse(Globals.cnpjValido("11222333000182"));
        assertFalse(Globals.cnpjValido("1122233300018"));
        assertFalse(Globals.cnpjValido("11.222.333/0001-81"));
        assertFalse(Globals.cnpjValido("00000000000000"));
    }

    @Test
    public void dataDoServidorViraDiaMesAnoComOuSemHoraENuloQuandoIlegivel() {
        assertEquals("10/07/2025", FormataData.formataData("2025-07-10T00:00:00"));
        assertEquals("31/12/2025", FormataData.formataData("2025-12-31T23:59:59"));
        assertEquals("05/03/2025", FormataData.formataData("2025-03-05"));
        // Only server-style dates are read: the time is dropped even at 23:59:59, while a
        // dd/MM/yyyy input, an empty string or null each give null.
        assertNull(FormataData.formataData("10/07/2025"));
        assertNull(FormataData.formataData(""));
        assertNull(FormataData.formataData(null));
    }
}
